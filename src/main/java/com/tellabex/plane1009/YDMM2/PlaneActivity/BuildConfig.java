package com.tellabex.plane1009.YDMM2.PlaneActivity;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
