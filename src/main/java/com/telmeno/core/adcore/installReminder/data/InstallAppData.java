package com.telmeno.core.adcore.installReminder.data;

/** An app that an ad offered for install, as the install reminder keeps it under its package name. */
public class InstallAppData {
}
