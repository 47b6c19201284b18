// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): an entry to the content page; nothing of it is read.
package com.kwad.sdk.api;

public class KsEntryElement {
}
