/*
 * Runs the photo registration screen. Events from the view model open the document chooser, close
 * the screen, show the policy screen and report the upload result. A picked image goes to UCrop,
 * which crops it to a 3:4 JPEG in the cache directory. The cropped URI then goes back to the view
 * model through setImageUri. The status from the navigation arguments reaches the view model
 * before the layout is bound.
 */
package jp.cytaro.firenze.employeeidcard

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.yalantis.ucrop.UCrop
import java.io.File
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.EmployeePhotoRegistFragmentBinding
import jp.cytaro.firenze.ext.safeNavigateIgnore
import jp.cytaro.firenze.util.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmployeePhotoRegistFragment : Fragment() {
    private val args by navArgs<EmployeePhotoRegistFragmentArgs>()
    private val viewModel by viewModel<EmployeePhotoRegistViewModel>()
    private val sharedViewModel by sharedViewModel<EmployeeIDCardSharedViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The status is set before inflating, so bound views already see it on the first layout
        // pass.
        viewModel.setStatus(args.status)

        val binding = EmployeePhotoRegistFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@EmployeePhotoRegistFragment.viewModel)
            setSharedViewModel(this@EmployeePhotoRegistFragment.sharedViewModel)
            // Without a lifecycle owner, LiveData-backed expressions in the layout would not
            // refresh when the view model changes.
            setLifecycleOwner(viewLifecycleOwner)
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.choosePhotoRequest.observeEvent(viewLifecycleOwner) {
            // The event carries a Boolean, and only a true value opens the chooser.
            if (!it) return@observeEvent

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
            // This request code must match the first branch in onActivityResult, or the picked
            // image is never cropped.
            startActivityForResult(intent, 6542)
        }
        viewModel.closeRequest.observeEvent(viewLifecycleOwner) {
            if (!it) return@observeEvent

            findNavController().popBackStack()
        }
        // Unlike the other observers, this one ignores the event's payload and navigates on every
        // emission.
        viewModel.showPolicyRequest.observeEvent(viewLifecycleOwner) {
            EmployeePhotoRegistFragmentDirections.photoRegistFragmentToPhotoPolicyFragment().let {
                findNavController().safeNavigateIgnore(it)
            }
        }
        viewModel.uploadStatus.observeEvent(viewLifecycleOwner) {
            // On success the screen pops first and then shows a toast. On failure the user stays
            // here to retry.
            if (it) {
                findNavController().popBackStack()
                Toast.makeText(
                        activity,
                        R.string.employee_photo_upload_success,
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                        activity,
                        R.string.employee_photo_upload_failure,
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            // Image picked from the document chooser
            6542 -> {
                // A cancelled pick, or one that returns no URI, ends here without opening the crop
                // view.
                resultData ?: return
                val uri = resultData.data ?: return
                openCropView(uri)
            }
            UCrop.REQUEST_CROP -> {
                // A missing result intent leaves the view model's image unchanged.
                resultData ?: return
                val uri = UCrop.getOutput(resultData)
                viewModel.setImageUri(uri)
            }
        }
    }

    private fun openCropView(uri: Uri) {
        // A fragment that is no longer attached has no context, so the crop is skipped quietly.
        val context = context ?: return

        // The file name comes from a fixed string resource, so each crop writes over the previous
        // one in the cache directory.
        val destFile = Uri.fromFile(
            File(
                context.cacheDir,
                getString(R.string.employee_photo_crop_filename)
            )
        )
        val options = UCrop.Options().apply {
            setToolbarTitle(getString(R.string.employee_photo_crop_title))
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setHideBottomControls(true)
        }

        // Starting with this fragment sends the result back to its onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destFile)
                .withAspectRatio(3f, 4f)
                .withOptions(options)
                .start(requireActivity(), this)
    }
}
