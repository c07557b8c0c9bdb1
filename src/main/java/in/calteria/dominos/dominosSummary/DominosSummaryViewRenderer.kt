/*
 * Pushes the model's title, subtitle and full screen data to the view on each render.
 */
package `in`.calteria.dominos.dominosSummary

class DominosSummaryViewRenderer(private val view: DominosSummaryView) {
    fun render(model: DominosSummaryModel) {
        view.run {
            showTitle(model.screenData.title)
            showSubTitle(model.screenData.subTitle)
            model.screenData.run {
                showSummary(this)
            }
        }
    }
}
