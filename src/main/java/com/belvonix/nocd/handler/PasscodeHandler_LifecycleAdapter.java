/*
 * Forwards lifecycle events to a PasscodeHandler. Pause, resume and start each call the matching
 * receiver method, and every other event is ignored.
 */
package com.belvonix.nocd.handler;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PasscodeHandler_LifecycleAdapter implements GeneratedAdapter {
  final PasscodeHandler mReceiver;

  PasscodeHandler_LifecycleAdapter(PasscodeHandler receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, so only the per-event checks below can reach the
    // receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // With no logger each matching event calls straight through. With a logger, approveCall
      // decides whether the receiver method runs.
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
