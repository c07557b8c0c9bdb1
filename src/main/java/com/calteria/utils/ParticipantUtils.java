package com.calteria.utils;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.pojo.ParticipantModel;

import com.calteria.user.R;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import contracts.ContactContract;
import contracts.ParticipantContract;

public abstract class ParticipantUtils {

  /**
   * Both values are read once when the class loads. Later session changes are not seen here.
   */
  public static String selfPhone = AppPreferences.getInstance().getPhoneNumber();
  public static String selfUuid = AppPreferences.getInstance().getUserId();

  /**
   * Builds participants keyed by calteria number. tempParticipants is mutated: matched numbers are
   * removed and enriched from the participant table, and unmatched ones keep their temp model.
   */
  public static HashMap loadParticipants(String selection, HashMap<String, ParticipantModel> tempParticipants){
    HashMap<String, ParticipantModel> participants;
    // The getString indexes below depend on this column order: 2 name, 3 user id, 4 contact
    // number, 5 calteria number.
    Cursor participantsCursor = ChatApplication.getInstance().getContentResolver().query(ParticipantContract.CONTENT_URI,
            new String[]{"DISTINCT CONTACT_ID", "PHOTO_ID",
                    "USER_NAME", "CALTERIA_USER_ID", "CONTACT_NUMBER",
                    "CALTERIA_NUMBER"}, selection, null,
            "CONTACT_ID");
    participants = new HashMap<>();
    if (participantsCursor != null) {
      if (participantsCursor.moveToFirst()) {
        do {
          String calteriaNumber = participantsCursor.getString(5);
          // Only numbers still in tempParticipants are used, so later duplicate rows for the same
          // number are skipped.
          if (tempParticipants.remove(calteriaNumber) != null) {
            ParticipantModel participant = new ParticipantModel();
            participant.setCalteriaPhone(calteriaNumber);
            participant.setUuid(participantsCursor.getString(3));
            // selfUuid must be non-null. The current user's own row is named "You".
            if(selfUuid.equalsIgnoreCase(participant.getUuid())){
              participant.setName("You");
            } else {
              participant.setName(participantsCursor.getString(2));
            }
            participant.setPhone(participantsCursor.getString(4));
            participants.put(participant.getCalteriaPhone(), participant);
          }
        } while (participantsCursor.moveToNext());
      }
      participantsCursor.close();
    }

    // Numbers with no matching row keep the model built from the contact query.
    for (String phone : tempParticipants.keySet()) {
      ParticipantModel participant = tempParticipants.get(phone);
      participants.put(phone, participant);
    }
    // An empty result stays empty. Otherwise the current user is always present, keyed by
    // selfPhone.
    if (participants.size() > 0 && !participants.containsKey(selfPhone)) {
      ParticipantModel participant = new ParticipantModel();
      participant.setName(ChatApplication.getInstance().getResources().getString(R.string.chat_sender_you));
      participant.setPhone(selfPhone);
      participant.setUuid(selfUuid);
      participants.put(selfPhone, participant);
    }
    return participants;
  }

  /**
   * Build the message describing added participants.
   *
   * @param byPhone phone of the user who added participants.
   * @param addedParticipant phones of participants added.
   * @param participants list of all participants.
   * @return Non null message.
   */
  public static String buildAddedMessage(String byPhone, JSONArray addedParticipant,
      Map<String, ParticipantModel> participants) {

    // Unless byPhone is self, byPhone and every added number need an entry in participants, or
    // getName throws. Example: B adding C and D gives "B added C, D".
    StringBuilder builder = new StringBuilder();
    // Who added
    if (byPhone.equals(selfPhone)) {
      builder.append("You ");
    } else {
      ParticipantModel participant = participants.get(byPhone);
      String name = participant.getName();
      if (!TextUtils.isEmpty(name)) {
        builder.append(name);
      } else {
        builder.append(byPhone);
      }
    }
    builder.append(" added ");
    for (int i = 0; i < addedParticipant.length(); i++) {
      try {
        ParticipantModel participant = participants.get(addedParticipant.getString(i));
        String name = participant.getName();
        if (!TextUtils.isEmpty(name)) {
          builder.append(name);
        } else {
          // An empty name falls back to the participant's calteria number.
          builder.append(participants.get(addedParticipant.getString(i)).getCalteriaPhone());
        }
        // Separators go only between items, never after the last.
        if (i < addedParticipant.length() - 1) {
          builder.append(", ");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return builder.toString();
  }

  /**
   * Collects the task's contacts, then looks them up in the participant table with an IN list of
   * their calteria numbers.
   */
  public static HashMap loadParticipantsForTask(String task_id) {
    String selectionCalteriaNo;
    Cursor cursor = ChatApplication.getInstance().getContentResolver().query(ContactContract.CONTENT_URI,
            new String[]{"contact_calteria_no", "uuid"}, ContactContract.TASK_SELECTION, new String[]{task_id}, null);
    StringBuilder builder = new StringBuilder();
    builder.append("CALTERIA_NUMBER");
    builder.append(" IN (");
    HashMap<String, ParticipantModel> tempParticipants = new HashMap<>();
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        do {
          ParticipantModel participant = new ParticipantModel();
          participant.setCalteriaPhone(cursor.getString(0));
          participant.setUuid(cursor.getString(1));
          // The contact's calteria number must be non-null. The current user gets the name from
          // resources.
          if(participant.getCalteriaPhone().equals(selfPhone)) {
            participant.setName(ChatApplication.getInstance().getResources().getString(R.string.chat_sender_you));
          }
          tempParticipants.put(participant.getCalteriaPhone(), participant);

          // quoted and escaped SQL literal
          builder.append(DatabaseUtils.sqlEscapeString(cursor.getString(0)));
          // isLast keeps the comma off the final value. Example: numbers 111 and 222 give
          // CALTERIA_NUMBER IN ('111', '222').
          if (!cursor.isLast()) {
            builder.append(", ");
          }
        } while (cursor.moveToNext());
      }
      cursor.close();
    }
    selectionCalteriaNo = builder.append(")").toString();

    // The IN list is combined with the participant contract's own selection.
    String selection = selectionCalteriaNo + " AND " + ParticipantContract.getSelection();
    HashMap<String, ParticipantModel> participants = loadParticipants(selection, tempParticipants);

    return participants;
  }

  /**
   * Build the message describing removed participants.
   *
   * @param byPhone phone of user who removed the participant.
   * @param removedParticipant phone of participant removed.
   * @param participants list of all participants.
   * @return Non null message.
   */
  public static String buildRemovedMessage(String byPhone, String removedParticipant,
      Map<String, ParticipantModel> participants) {
    // Leaving is handled first and returns early. Example: self removing self gives "You have left
    // this task". B removing C gives "B removed C from this task".
    StringBuilder builder = new StringBuilder();
    if (byPhone.equals(selfPhone)) {
      if (byPhone.equals(removedParticipant)) {
        builder.append("You have left this task");
        return builder.toString();
      }
      builder.append("You removed ");
    } else {
      // Anyone other than self must be in participants, or getName throws.
      ParticipantModel participant = participants.get(byPhone);
      String name = participant.getName();
      if (!TextUtils.isEmpty(name)) {
        builder.append(name);
      } else {
        builder.append(byPhone);
      }

      if (byPhone.equals(removedParticipant)) {
        builder.append(" has left this task");
        return builder.toString();
      }
      builder.append(" removed ");
    }
    // Reached only when one person removed someone else, and that person must be in participants.
    ParticipantModel participant = participants.get(removedParticipant);
    String name = participant.getName();
    if (!TextUtils.isEmpty(name)) {
      builder.append(name);
    } else {
      builder.append(removedParticipant);
    }
    builder.append(" from this task");
    return builder.toString();
  }
}
