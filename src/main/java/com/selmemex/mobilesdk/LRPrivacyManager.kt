/*
 * Routes TCF API calls made through __tcfapi to a handler per command name, accepting only version
 * 2 and logging an error for any other version or command. Data requests and listener additions
 * are launched on a new IO coroutine, so __tcfapi returns before they finish. Pings and listener
 * removals run on the caller's thread. Listener additions and removals share a single handler.
 */
package com.selmemex.mobilesdk

import androidx.annotation.Keep
import com.selmemex.mobilesdk.model.TcfApiCommand
import com.selmemex.mobilesdk.model.tcfcommands.EventStatusListenerCommandHandler
import com.selmemex.mobilesdk.model.tcfcommands.PingReturnHandler
import com.selmemex.mobilesdk.model.tcfcommands.TCDataHandler
import com.selmemex.mobilesdk.util.Logger2
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kept at file level so that add and remove calls reach the same instance, unlike the data and
 * ping handlers, which are created anew for each call.
 */
private val eventStatusListenerHandler = EventStatusListenerCommandHandler()


/**
 * The main entry point of the CMP. It handles the consent data request, pings and the
 * addition and removal of Event Status Listeners by an external vendor.
 */

@Keep
fun __tcfapi(command: String, tcfapiVersion: Int, data: Any?, extraData: Any?) {
    if (tcfapiVersion == 2) {
        if (command == TcfApiCommand.GET_TC_DATA.commandName) {
            // The scope is not kept, so the caller can neither await nor cancel this job and
            // receives its result only through the handler.
            CoroutineScope(Dispatchers.IO).launch {
                val commandHandler = TCDataHandler()
                commandHandler.executeCommand(
                    data,
                    extraData,
                    SelmeMexSdk.getContext()
                )
            }
        } else if (command == TcfApiCommand.PING.commandName) {
            val commandHandler = PingReturnHandler()
            commandHandler.executeCommand(
                data,
                SelmeMexSdk.getContext()
            )
        } else if (command == TcfApiCommand.ADD_EVENT_LISTENER.commandName) {
            CoroutineScope(Dispatchers.IO).launch {
                val commandHandler = eventStatusListenerHandler
                commandHandler.addListener(
                    tcfapiVersion,
                    data,
                    SelmeMexSdk.getContext()
                )
            }
        } else if (command == TcfApiCommand.REMOVE_EVENT_LISTENER.commandName) {
            val commandHandler = eventStatusListenerHandler
            commandHandler.removeListener(
                tcfapiVersion,
                data,
                extraData
            )
        } else {
            Logger2.logError(Logger.getLogger("__tcfapi"), "__tcfapi Unknown command.")
        }
    } else {
        Logger2.logError(Logger.getLogger("__tcfapi"), "__tcfapi Unknown apiVersion.")
    }
}
