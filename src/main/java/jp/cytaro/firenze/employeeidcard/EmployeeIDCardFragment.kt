/*
 * Shows the employee ID card screen, driven by an activity-shared view model. Each image URI the
 * view model emits is loaded into the card's ImageView through Coil, and the load listener reports
 * back through setErrorButton and showErrorDialog. One-shot events from the view model open the
 * shop list, image viewer or photo registration screens, or finish the activity. The shop picked
 * in the shop list dialog returns through this back-stack entry's savedStateHandle and goes to
 * updateActiveShop. The image is reloaded on every resume.
 */
package jp.cytaro.firenze.employeeidcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import jp.cytaro.firenze.R
import jp.cytaro.firenze.binding.modifyToUri
import jp.cytaro.firenze.databinding.EmployeeIdCardFragmentBinding
import jp.cytaro.firenze.entities.ZoomScale
import jp.cytaro.firenze.ext.safeNavigateIgnore
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class EmployeeIDCardFragment : Fragment() {
    /**
     * Koin's sharedViewModel takes the instance from the activity's ViewModelStore, so the same
     * view model survives across fragments of that activity.
     */
    private val sharedViewModel: EmployeeIDCardSharedViewModel by sharedViewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: EmployeeIdCardFragmentBinding = EmployeeIdCardFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = sharedViewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner


        sharedViewModel.IDPhotoOrQRCode.observe(viewLifecycleOwner) {
            // coilDebug is always true here, so every load takes the listener branch that updates
            // the error button.
            binding.ivIDPhotoOrQRCode.setCoilImage(it, true)
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sharedViewModel.shopListDialogShowRequest.observeEvent(viewLifecycleOwner) {
            // With one shop or none, no choice is needed, so the dialog is not opened.
            if (it.size > 1) {
                val action = EmployeeIDCardFragmentDirections.actionMyPageFragmentToShopListDialogFragment(it.toTypedArray())
                findNavController().safeNavigateIgnore(action)
            }
        }
        sharedViewModel.closeRequest.observeEvent(viewLifecycleOwner) {
            // Only a true value closes the screen, and it does so by finishing the whole activity.
            if (it) {
                requireActivity().finish()
            }
        }
        sharedViewModel.imageViewerOpenRequest.observeEvent(viewLifecycleOwner) {
            val action = EmployeeIDCardFragmentDirections.actionMyPageFragmentToQRCodeViewerDialogFragment(it, ZoomScale(0.2f, 0.8f))
            findNavController().safeNavigateIgnore(action)
        }

        sharedViewModel.notPhotoRegistered.observeEvent(
                viewLifecycleOwner,
        ) {
            val action = EmployeeIDCardFragmentDirections.actionMyPageFragmentToPohtoRegistFragment(it.long)
            findNavController().safeNavigateIgnore(action)
        }

        // launchWhenResumed suspends collection while the view is not resumed, so dialogs are only
        // shown on a resumed fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            sharedViewModel.dialogEvent.collect {
                OKDialogFragment.show(this@EmployeeIDCardFragment, titleText = it.title, messageText = it.message)
            }
        }

        // The shop list dialog writes its result into this entry's savedStateHandle. Wrapping the
        // result in Event means each returned shop is applied only once, even when the view is
        // recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Event<MyPageShop>>(SHOP_LIST_DIALOG_RETURN)?.observeEvent(viewLifecycleOwner) {
            sharedViewModel.updateActiveShop(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to this screen, including after a pushed screen such as photo
        // registration is closed.
        sharedViewModel.refreshImage()
    }

    private fun ImageView.setCoilImage(uri: String?, coilDebug: Boolean) {
        // For a null or empty URI the call only logs, and the image view keeps whatever it showed
        // before.
        if (uri.isNullOrEmpty()) {
            if (Timber.treeCount() > 0) Timber.d("[QR] is null or empty $uri")
            Firebase.crashlytics.log("coil imageError: isNullOrEmpty - $uri")
        } else {

            val modifyUri = uri.modifyToUri()


            // If the converted value parses as an Int, it is used as a drawable resource id; for
            // example, "123" leads to setImageResource(123) with no Coil request.
            val isInteger = modifyUri.toIntOrNull()
            if (isInteger != null) {
                //  リソースイメージ
                Firebase.crashlytics.log("coil imageError: setResource - $uri")
                setImageResource(isInteger)
            } else if (coilDebug) {

                // This only logs when the view is INVISIBLE or GONE; for a visible view the
                // expression is null, and nothing is logged.
                when (visibility) {
                    View.INVISIBLE -> "INVISIBLE"
                    View.GONE -> "GONE"
                    else -> null
                }?.let {
                    Firebase.crashlytics.log("coil imageHidden($it): $modifyUri")
                }

                if (Timber.treeCount() > 0) Timber.d("[QR] uri = $modifyUri")
                val imageLoader = Coil.imageLoader(context)

                val builder = ImageRequest.Builder(context).data(modifyUri).target(this)

                // The listener keeps the error button in step with the load: start and success
                // hide it, while cancel and error show it.
                builder.listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        sharedViewModel.setErrorButton(false)

                        if (Timber.treeCount() > 0) Timber.d("[QR] coil: onStart")
                    }

                    override fun onCancel(request: ImageRequest) {
                        if (Timber.treeCount() > 0) Timber.d("[QR] coil: onCancel")
                        Firebase.crashlytics.log("coil imageCancel: $modifyUri")
                        sharedViewModel.setErrorButton(true)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        sharedViewModel.setErrorButton(true)
                        Firebase.crashlytics.log("coil imageError: $modifyUri $result")
                        Timber.e(result.throwable)

                        // The dialog is routed through the view model, where dialogEvent is
                        // collected only while this fragment is resumed.
                        sharedViewModel.showErrorDialog(
                                title = context.getString(R.string.employee_photo_error_dialog_title),
                                message = context.getString(R.string.qr_code_error_failed_get_to_avatar, result.throwable.localizedMessage)
                        )
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        sharedViewModel.setErrorButton(false)

                        if (Timber.treeCount() > 0) Timber.d("[QR] coil: onSuccess")
                    }
                }
                )

                builder.memoryCachePolicy(CachePolicy.ENABLED)
                builder.networkCachePolicy(CachePolicy.ENABLED)

                // The enqueued load runs asynchronously, and Coil places the result into this
                // ImageView when it finishes.
                imageLoader.enqueue(builder.build())
            } else {
                // This path has no listener, so a failed load leaves the error button unchanged
                // and shows no dialog.
                Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                                .data(modifyUri).target(this)
                                .build()
                )


            }
        }

    }

}
