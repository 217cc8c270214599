/*
 * Declares an abstract type that extends u1_2 and implements m0_2, adding no members.
 */
package app.mainthread

import app.concurrency.m0_2
import app.concurrency.u1_2

abstract class MainDispatcherBase : u1_2(), m0_2
