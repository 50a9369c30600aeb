/*
 * A process-wide singleton; getParser always returns the same parser, which keeps the tournaments
 * it last parsed.
 */
package com.pelverix.android.profile;

/**
 * The signed-in user's profile.
 */
public final class UserProfile {
	private static final UserProfile instance = new UserProfile();
	private final UserProfileCGParser parser = new UserProfileCGParser();

	public static UserProfile getInstance() {
		return instance;
	}

	public UserProfileCGParser getParser() {
		return parser;
	}
}
