/*
 * Shows the sign-in screen, binds it to SignInViewModel, and runs a company-key suggestion
 * dropdown. In onCreateView the view model is bound into the layout and given the adapter.
 * onActivityCreated then observes two boolean LiveData flags. Each flag is acted on when true and
 * reset to false, so each event is handled once. Deleting a suggestion goes through a confirmation
 * dialog that carries the item in a Bundle and comes back through onClickDialogButton. A clickable
 * span in the account-creation text opens an external page.
 */
package jp.cytaro.firenze.signin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.security.crypto.MasterKey
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.SigninFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.ui.OKCancelDialogFragment
import jp.cytaro.firenze.util.SupportContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInFragment : BaseFragment(),
    CompanySuggestionAdapter.Callback,
    OKCancelDialogFragment.Listener {

    /**
     * Set in onCreateView; binding throws if it is read before that.
     */
    private var _binding: SigninFragmentBinding? = null

    private val binding: SigninFragmentBinding
        get() = _binding!!

    private val vm: SignInViewModel by viewModel()

    private lateinit var adapter: CompanySuggestionAdapter
    private lateinit var prefs: SharedPreferences
    private lateinit var mainKey: MasterKey

    /**
     * Set only when the host context implements Listener and cleared in onDetach, so later
     * notifications are dropped by the safe call.
     */
    private var listener: Listener? = null

    interface Listener {
        fun loginCompletedSuccessfully()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, not onCreateView, so recreating only the view does not send it
        // again.
        vm.sendScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = DataBindingUtil.inflate(
            inflater, R.layout.signin_fragment, container, false
        )

        // Makes LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.login = vm

        adapter = CompanySuggestionAdapter(requireContext())
        adapter.callback = this
        binding.etCompanyId.setAdapter(adapter)
        vm.initialize(adapter)

        setLinkTextForCreatingAccount(binding.linkTextView)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // LiveData gives its latest value to every new observer, so the flag is reset after
        // notifying the host; otherwise a recreated view would report the same login again.
        vm.loginCompletedSuccessfully.observe(viewLifecycleOwner, Observer { complete ->
            if (complete) {
                listener?.loginCompletedSuccessfully()
                //リスナーを通知したら、フラグを落とす
                vm.loginCompletedSuccessfully.value = false
            }
        })


        // Same one-shot pattern as above: act on true, then clear it so a new observer does not
        // open the support page again.
        vm.callInquiry.observe(viewLifecycleOwner, Observer { call ->
            if (call) {
                //お問い合わせ呼び出し
                inquiry()
                vm.callInquiry.value = false
            }
        })

    }

    companion object {
        /**
         * Bundle key under which the suggestion being deleted travels through the dialog and back
         * to onClickDialogButton.
         */
        private const val DIALOG_ARG = "DIALOG_ARG"

        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    private fun inquiry() {
        // The contact lookup runs on the IO dispatcher, and opening the page needs the main
        // thread, so a nested launch switches back.
        lifecycleScope.launch(Dispatchers.IO) {
            //お問い合わせ先取得
            val supportInfo = SupportContact.createLoginContact(requireContext())
            launch(Dispatchers.Main) {
                //URL表示
                supportInfo.openLoginSupportPage(requireActivity())
            }
        }
    }


    //Listener of company suggestion dropdown select
    override fun onSelect(view: View, item: String) {
        adapter.returnEmpty(2)
        val editText = binding.etCompanyId
        // Filters on the chosen text and closes the list before storing the pick in vm.company.
        editText.performFiltering(item)
        editText.dismissDropDown()
        vm.company.value = item
    }

    //Listener of company suggestion dropdown delete click
    override fun onDeleteClick(view: View, item: String): Boolean {
        val title =
            resources.getString(R.string.company_key_suggest_delete_title)
        val message =
            resources.getString(R.string.company_key_suggest_delete_message, item)
        val buttonTextResId = R.string.company_key_suggest_delete_ok

        val arg = OKCancelDialogFragment.DialogArgument(title, message, buttonTextResId)
        val bundle = Bundle().apply {
            putString(DIALOG_ARG, item)
        }

        // The item rides in the bundle because the dialog result arrives later in a separate
        // callback that has no other reference to it.
        OKCancelDialogFragment.show(this, arg, bundle)
        return true
    }

    override fun onClickDialogButton(result: Int, args: Parcelable?, tag: String?) {
        // Only the positive button deletes, and args must be the Bundle built in onDeleteClick;
        // for example, confirming "ABC" calls vm.deleteSuggestion("ABC").
        if (result == DialogInterface.BUTTON_POSITIVE) {
            val company: String? = (args as Bundle).getString(DIALOG_ARG)
            vm.deleteSuggestion(company!!)
        }
    }

    private fun setLinkTextForCreatingAccount(linkTextView: TextView) {

        // スパンとして表示したい文字列を指定
        val spannableStr = resources.getString(R.string.layout_login_account_create)
        val text = SpannableString(spannableStr)

        // スパンの設定
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // これに override でクリック時の処理を記述
            override fun onClick(widget: View) {
                vm.sendLinkButtonClickEvent()
                // An implicit VIEW intent, so any browser on the device can open the account page;
                // the click event is logged first.
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://account.service.example/login")
                startActivity(i)
            }
        }

        //文字列設定
        val target = resources.getString(R.string.layout_login_account_create_link)
        // The link text must occur inside the full string. For example, a 4-character target found
        // at index 10 gets spans from 10 to 14, with the end exclusive.
        val startIndex: Int = spannableStr.indexOf(target)
        val endIndex: Int = startIndex + target.length
        val colorSpan: ForegroundColorSpan = ForegroundColorSpan(
            resources.getColor(R.color.linkTextLoginColor)
        )

        text.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        linkTextView.text = text
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        linkTextView.movementMethod = LinkMovementMethod.getInstance()
    }

}
