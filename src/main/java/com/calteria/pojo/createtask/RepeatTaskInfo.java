package com.calteria.pojo.createtask;

/**
 * The data part of CTRepeatTaskResponse. No code reads its fields.
 */
public class RepeatTaskInfo {
}
