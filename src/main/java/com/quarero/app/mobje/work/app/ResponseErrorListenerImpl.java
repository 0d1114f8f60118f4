package com.quarero.app.mobje.work.app;

/**
 * The app's request error handling: the same as commonsdk's.
 */
public class ResponseErrorListenerImpl extends me.jessyan.armscomponent.commonsdk.core.ResponseErrorListenerImpl {
}
