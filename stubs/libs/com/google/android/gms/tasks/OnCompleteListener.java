// Small stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which is
// not served here. It holds only what the app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
