/*
 * Bundles optional chat bubble data with store data so both travel in one Parcel. writeToParcel
 * writes a 0 or 1 presence flag, then the chat if present, then the store. createFromParcel reads
 * them back in the same order, so both methods must change together.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedtasktracking.data.remotemodels.ChatBubbleData

data class TaskState(
    val chat : ChatBubbleData?,
    val store : StoreData
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<TaskState> {
        override fun createFromParcel(parcel: Parcel): TaskState {
            // A 0 flag means no chat bytes follow, so the store data is read next.
            val chat :ChatBubbleData? = if(parcel.readInt()==0){
                null
            }else ChatBubbleData.CREATOR.createFromParcel(parcel)
            return TaskState(
                chat = chat,
                store = StoreData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TaskState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(chat==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            chat.writeToParcel(dest,flags)
        }
        store.writeToParcel(dest,flags)
    }

}
