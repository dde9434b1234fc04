// Stand-in for the ads SDK's mediation adapter, which no registry serves; only its class name
// keys a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
