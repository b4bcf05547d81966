/*
 * Holds the data for a support inquiry and opens vendor support pages in a browser. Instances come
 * only from the factory methods. The login contact carries just a localized subject with the other
 * fields blank, while the app contact formats its subject from the company key and account ID.
 */
package jp.cytaro.firenze.util

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import jp.cytaro.firenze.R

class SupportContact private constructor
    (val subject: String, val companyKey: String, val shopName: String, val accountID: String, val fullName: String) {

    fun openLoginSupportPage(from: FragmentActivity) {
        val uri = Uri.parse("https://support.app-vendor.example/contact-us/")
        startWebBrowser(from, uri)
    }

    fun openSupportPage(from: FragmentActivity) {
        val uri = Uri.parse("https://form.app-vendor.example/inquiry")
        startWebBrowser(from, uri)
    }

    companion object {
        fun createLoginContact(context: Context): SupportContact {
            val subject = context.resources.getString(R.string.contact_mail_login_subject)
            return SupportContact(subject, "", "", "", "")
        }

        fun createAppContact(
            context: Context,
            companyKey: String,
            shopName: String,
            accountID: String,
            fullName: String
        ): SupportContact {
            // The string resource is formatted with companyKey and then accountID, in that order.
            val subject = context.resources.getString(
                R.string.contact_mail_app_subject,
                companyKey,
                accountID
            )
            return SupportContact(subject, companyKey, shopName, accountID, fullName)
        }
    }
}
