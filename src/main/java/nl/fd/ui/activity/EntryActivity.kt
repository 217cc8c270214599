package nl.fd.ui.activity

import android.content.Intent
import android.os.Bundle

class EntryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        // Hand the incoming link over to HomeActivity in a fresh task
        val intent = Intent(this, HomeActivity::class.java)
        intent.data = uri
        // CLEAR_TASK together with NEW_TASK removes any existing task, so HomeActivity becomes its
        // root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Finish so Back does not return to this empty entry screen.
        finish()
    }
}
