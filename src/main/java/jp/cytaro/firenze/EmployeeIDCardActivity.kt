/*
 * The activity only sets its layout, which supplies the graph and its fragments. newIntent puts no
 * extras in the intent, so the graph starts without activity arguments.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import jp.cytaro.firenze.ui.BaseActivity

/**
 * 社員証画面
 *
 * Hosts employee_id_card_graph: the card itself (EmployeeIDCardFragment), its shop list and QR
 * viewer dialogs, and the photo registration and policy screens. The fragments share
 * EmployeeIDCardSharedViewModel through this activity.
 */
class EmployeeIDCardActivity : BaseActivity() {
    companion object {
        fun newIntent(from: Activity): Intent = Intent(from, EmployeeIDCardActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.employee_id_card_activity)
    }
}
