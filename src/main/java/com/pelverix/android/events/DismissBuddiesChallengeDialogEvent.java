package com.pelverix.android.events;

/**
 * Posted when a buddies challenge request reaches the loading dialog.
 */
public final class DismissBuddiesChallengeDialogEvent {
}
