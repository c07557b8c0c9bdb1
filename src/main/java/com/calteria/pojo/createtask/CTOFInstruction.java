package com.calteria.pojo.createtask;

import java.io.Serializable;

/**
 * One instruction of CTOFData, keyed by name there. Serializable, as CTOFData is.
 */
public class CTOFInstruction implements Serializable {
}
