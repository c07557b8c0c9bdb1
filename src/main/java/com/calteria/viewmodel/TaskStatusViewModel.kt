package com.calteria.viewmodel

import com.calteria.dataclasses.TaskData
import com.calteria.orderListing.TaskStore
import com.calteria.pojo.ConvData
import com.calteria.pojo.Meta
import com.calteria.pojo.PartnerInfo
import com.calteria.pojo.createtask.DiscoveryFinalSubmitData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import `in`.calteria.revampedorderlisting.data.local.RunnerLocalDS
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The state of one task as the legacy task screens show it, read from the app's stored orders
 * (and, for the partner, the stored runner of the order). Each stream reads the order once on
 * subscribe and again on every [TaskStore.refresh]; results arrive on the main thread. A task
 * with no stored order ends the stream with an error.
 */
class TaskStatusViewModel(private val taskId: String) {

    fun observeTaskData(): Observable<TaskData> =
        observeOrder().map { toTaskData(it) }.observeOn(AndroidSchedulers.mainThread())

    /**
     * The partner assigned to the task; nothing is emitted while the order has no runner or the
     * runner is not stored.
     */
    fun observePartnerInfo(): Observable<PartnerInfo> =
        observeOrder().flatMapMaybe { order -> readPartnerInfo(order) }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The order form of a placed task. The stored order keeps only its item summary and nothing in
     * the app fetches a placed task's form, so this completes without a form.
     */
    fun observeOrderForm(): Observable<DiscoveryFinalSubmitData> = Observable.empty()

    private fun observeOrder(): Observable<OrderListing> =
        TaskStore.observeChanges().startWith(Unit)
            .concatMapSingle { readOrder() }

    private fun readOrder(): Single<OrderListing> =
        Single.fromCallable<OrderListing> {
            OrderLocalDSImpl.getTasksByIds(listOf(taskId)).firstOrNull()
                ?: throw IllegalStateException("order is null for task id: $taskId")
        }.subscribeOn(Schedulers.io())

    private fun readPartnerInfo(order: OrderListing): Maybe<PartnerInfo> {
        val runnerId = order.runnerId ?: return Maybe.empty()
        return Maybe.fromCallable<PartnerInfo> {
            RunnerLocalDS.provideDao().getRunner(runnerId)?.let { runner ->
                PartnerInfo().apply {
                    convId = order.partnerConversationId
                    this.runnerId = runner.id
                    runnerName = runner.name
                    runnerPhone = runner.phone
                    runnerState = runner.state
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The stored order in the legacy task form: its state is the task status (ACTIVE, CANCELLED,
     * COMPLETED), its creation time the task time and its partner chat the user-partner chat.
     */
    private fun toTaskData(order: OrderListing): TaskData {
        val partnerChat: ConvData? = order.partnerConversation
        return TaskData(
            taskId = order.taskId,
            title = order.orderTitle,
            description = order.itemList,
            status = order.state,
            tag = order.tag,
            subTag = order.subTag,
            userPartnerChatDetail = partnerChat,
            lastMessage = order.lastMessage,
            lastMessageCount = order.unreadCount,
            lastMessageConvId = order.partnerConversationId,
            taskEventMeta = order.eventMeta?.let { eventMeta ->
                // Meta answers get() from its own map, so the values are put there too.
                Meta(eventMeta).apply { putAll(eventMeta) }
            },
            taskTime = order.createdAt,
            partnerId = order.runnerId,
            repeatable = order.canReorder,
            userCreditScore = null,
            cityId = null
        )
    }
}
