/*
 * Base for data sources that switch their backing source by name.
 */
package app.datasource

abstract class SourceSelector : DataSource {
    fun getClassName(): String {
        return this.javaClass.name
    }

    abstract fun selectSource(source: String): SourceSelector

    companion object

}
