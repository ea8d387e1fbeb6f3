package com.braritro.hkcalendar2020;

/**
 * Element type of Global.vAdDialogData; no member of it is read.
 */
public class AdDialogData {
}
