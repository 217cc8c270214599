/* Stand-in for the consent SDK com.sourcepoint.cmplibrary (no registry serves it): only the members the app calls. */
package com.sourcepoint.cmplibrary.core.nativemessage

class MessageStructure
