package com.calteria.pojo.createtask;

/**
 * The draft part of CTRepeatTaskResponse. No code reads its fields.
 */
public class CTRepeatTaskDraft {
}
