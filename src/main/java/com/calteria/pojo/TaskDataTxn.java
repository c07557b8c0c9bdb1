package com.calteria.pojo;

import java.io.Serializable;

/**
 * One transaction of a task in TaskDataOutput. Nothing in the app reads its fields, so it holds
 * none; it is Serializable because TaskDataOutput is.
 */
public class TaskDataTxn implements Serializable {
}
