/*
 * Holds one reminder (a note or an alert) with its title, content, time, frequency and linked
 * module, participant and planner ids, and moves it between a database cursor, a Parcel and the
 * list UI. The cursor constructor reads columns named in ReminderContract. The Parcel constructor
 * and writeToParcel must keep the same field order so the object survives being passed as an
 * Intent extra. getFormattedTime turns the stored millisecond time into display text.
 */
package com.evvinex.wilson.elearning.utilities;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Reminder implements Parcelable {

  /**
   * Produces 24-hour time, then the abbreviated month, the day and a two-digit year; the doubled
   * quote in the pattern prints one literal apostrophe.
   */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
          "HH:mm, MMM d ''yy", Locale.CANADA);

  private int id;
  private ReminderType type;
  private String content;
  private String title;
  private long time;
  private int frequency;
  private String moduleId;
  private String participantId;
  private String plannerId;

  /**
   * A new reminder has id -1 rather than 0 until setId assigns one; every other field keeps its
   * Java default.
   */
  public Reminder() {
    id = -1;
  }

  /**
   * Expects the cursor to already be positioned on a row; each field is looked up by column name,
   * so the column order of the query does not matter.
   */
  public Reminder(Cursor cursor) {
    id = cursor.getInt(cursor.getColumnIndex(ReminderContract.AllColumns._ID));
    type = ReminderType.fromValue(cursor.getString(cursor.getColumnIndex(ReminderContract.AllColumns.TYPE)));
    content = cursor.getString(cursor.getColumnIndex(ReminderContract.AllColumns.REMINDER_TEXT));
    title = cursor.getString(cursor.getColumnIndex(ReminderContract.AllColumns.REMINDER_TITLE));
    time = cursor.getLong(cursor.getColumnIndex(ReminderContract.AllColumns.TIME));
    frequency = cursor.getInt(cursor.getColumnIndex(ReminderContract.AllColumns.FREQUENCY));
    moduleId = cursor.getString(cursor.getColumnIndex(ReminderContract.AlertColumns.MODULE));
    participantId =  cursor.getString(cursor.getColumnIndex(ReminderContract.AlertColumns.PARTICIPANT));
    plannerId = cursor.getString(cursor.getColumnIndex(ReminderContract.AlertColumns.PLANNER));
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them (title before content, participant
   * before module); changing one side without the other silently swaps values.
   */
  protected Reminder(Parcel in) {
    id = in.readInt();
    type = ReminderType.fromValue(in.readString());
    title = in.readString();
    content = in.readString();
    time = in.readLong();
    frequency = in.readInt();
    participantId = in.readString();
    moduleId = in.readString();
    plannerId = in.readString();
  }

  public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
    @Override
    public Reminder createFromParcel(Parcel in) {
      return new Reminder(in);
    }

    @Override
    public Reminder[] newArray(int size) {
      return new Reminder[size];
    }
  };



  public String getPlannerId() {
    return plannerId;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setType(ReminderType type) {
    this.type = type;
  }

  public void setPlannerId(String plannerId) {
    this.plannerId = plannerId;
  }

  public int getId() {
    return id;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ReminderType getType() {
    return type;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public String getContent() {
    return content;
  }

  public void setParticipantId(String participantId) {
    this.participantId = participantId;
  }
  public long getTime() {
    return time;
  }

  /**
   * The long is boxed and passed to DateFormat.format(Object), which treats a Number as
   * milliseconds since the epoch.
   */
  public String getFormattedTime() {
    return dateFormat.format(getTime());
  }

  public int getFrequency() {
    return frequency;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getParticipantId() {
    return participantId;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // type must be set before parcelling, because its string value is written; fromValue restores
    // it on the reading side.
    out.writeInt(id);
    out.writeString(type.getValue());
    out.writeString(title);
    out.writeString(content);
    out.writeLong(time);
    out.writeInt(frequency);
    out.writeString(participantId);
    out.writeString(moduleId);
    out.writeString(plannerId);
  }
}
