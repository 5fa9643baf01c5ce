package com.google.ads.mediation.admob;

/** Stand-in for the AdMob network adapter, whose class names the AdMob extras of a request. */
public class AdMobAdapter
{}
