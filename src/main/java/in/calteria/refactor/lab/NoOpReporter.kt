/*
 * Lab reporter that discards every completed report.
 */
package `in`.calteria.refactor.lab

object NoOpReporter : Lab.Reporter {
  override fun onComplete(report: LabReport) {
    // Ignore, no-op
  }
}
