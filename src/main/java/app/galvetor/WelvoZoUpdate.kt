/*
 * Mobius update function for live widget models: refresh events become effects without changing
 * the model, a successful fetch replaces the domain model, and failures or unknown events change
 * nothing. On a successful fetch where the old model had a widget list, the old and new lists are
 * diffed, and a non-empty diff also emits a WidgetDiffEffect.
 */
package app.galvetor

import app.tracking.WidgetDiff
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.core.welvozo.base.BaseLiveModel
import `in`.core.welvozo.logic.ComponentRefreshEvent
import `in`.core.welvozo.logic.FetchModelFailureEvent
import `in`.core.welvozo.logic.FetchModelSuccessEvent
import `in`.core.welvozo.logic.LiveWidgetRelatedEvent
import `in`.core.welvozo.logic.RefreshUIEvent
import `in`.calteria.home.http.HomeScreenWidget
import logging.CrashlyticsLogger
import effects.RefreshEffect
import effects.TaskTrackingEffect
import effects.WidgetDiffEffect

typealias Model = BaseLiveModel<*>
typealias Event = LiveWidgetRelatedEvent
typealias Effect = Any

class WelvoZoUpdate : Update<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Next<Model, Effect> {
        return handleEvent(model, event)
    }

    fun handleEvent(model: Model, event: Event): Next<Model, Effect> {
        return when (event) {
            is RefreshUIEvent -> {
                CrashlyticsLogger.verboseTagged(
                    "DIFF_TRACK_ORDER",
                    "UI REFRESH EVENT IN LOGIC for ${event.identifier}"
                )
                // Effects are cast to Any to fit the untyped Effect alias.
                Next.dispatch(setOf(TaskTrackingEffect(event.identifier) as Effect))
            }
            is ComponentRefreshEvent -> {
                Next.dispatch(
                    setOf(
                        RefreshEffect(
                            taskId = event.identifier,
                            componentType = event.componentType
                        ) as Effect
                    )
                )
            }

            is FetchModelSuccessEvent -> {
                val oldModel: BaseLiveDomainModel? =
                    model.fetchDomainModel()
                // The returns inside let and also exit handleEvent itself, since both are inline;
                // they are reached only when an old model with a widget list exists.
                oldModel?.let { old ->
                    old.welvoZo?.also {
                        CrashlyticsLogger.recordLog("Update layout, Old widgets: ${describeWidgets(it)}")
                        CrashlyticsLogger.recordLog("Update layout, New Widgets: ${describeWidgets(event.model.welvoZo)}")

                        val diff = WidgetDiff.calculate(it, event.model.welvoZo)
                        if (diff.isEmpty()) {
                            CrashlyticsLogger.verboseTagged("DIFF_TRACK_ORDER", "NO DIFF")
                            // With no diff the model is still replaced, but no effect is emitted.
                            return Next.next(model.updateDomainModel(event.model) as Model)
                        } else {
                            CrashlyticsLogger.verboseTagged("DIFF_TRACK_ORDER", "SOME DIFF")
                            return Next.next(
                                model.updateDomainModel(event.model) as Model,
                                setOf(WidgetDiffEffect(diff) as Effect)
                            )
                        }
                    }
                }

                // Reached when there was no old model or it had no widget list; the model is
                // updated without a diff.
                Next.next(model.updateDomainModel(event.model) as Model)
            }

            is FetchModelFailureEvent -> {
                Next.noChange()
            }

            else -> Next.noChange()
        }
    }

    fun describeWidgets(widgets: List<HomeScreenWidget>?): String? {
        // Joins each widget's simple class name with commas, so two widgets give
        // "ClassOne,ClassTwo"; a null list gives null.
        return widgets?.joinToString(",") { it::class.simpleName.toString() }
    }
}
