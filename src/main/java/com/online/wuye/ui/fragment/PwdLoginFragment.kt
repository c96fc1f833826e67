/*
 * Password login screen: it shares LoginViewModel with its host activity, shows the agreement text
 * with tappable links, and lets the user tick the agreement box, type a phone number and password,
 * and start a login. The agreement state lives in the view model's protocolCheckedData: clicks
 * write it, and checkedObserver redraws the icon from it. All listeners and observers are set up
 * in onResume, which needs the binding made in onCreateView. onDestroyView drops the binding, so
 * view access only works between those two calls.
 */
package com.online.wuye.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.online.wuye.CHECKED_LEVEL
import com.online.wuye.UNCHECKED_LEVEL
import com.online.wuye.base.BaseFragment
import com.online.wuye.databinding.FragmentPwdLoginBinding
import com.online.wuye.ui.activity.LoginActivity
import com.online.wuye.util.getCommonProtocol
import com.online.wuye.viewmodel.LoginViewModel

class PwdLoginFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same agreement and
     * toggle state.
     */
    private val model: LoginViewModel by activityViewModels()

    private val checkedObserver = Observer<Boolean> { checked -> toggleCheckedState(checked) }

    private var binding: FragmentPwdLoginBinding? = null

    private fun toggleCheckedState(checked: Boolean) {
        // Switches the icon between its checked and unchecked drawable by image level instead of
        // swapping resources.
        binding!!.ivProtocol.setImageLevel(if (checked) CHECKED_LEVEL else UNCHECKED_LEVEL)
    }

    private val togglePwdObserver = Observer<Boolean> { show -> togglePwd(show) }

    private fun togglePwd(show: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPwdLoginBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        binding!!.tvProtocol.run {
            text = getCommonProtocol(context)
            // LinkMovementMethod makes clickable spans in the text respond to taps, and the
            // transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT

        }

        binding!!.ivProtocol.setOnClickListener {
            // Flips the stored value, which assumes the view model starts it as non-null.
            model.protocolCheckedData.value = !model.protocolCheckedData.value!!
        }
        binding!!.btnLogin.setOnClickListener {

            // A null value counts as not agreed, so login stays blocked until the box has been
            // ticked.
            if (model.protocolCheckedData.value != true) {
                showToast("请阅读并同意示例公司用户协议以及隐私政策")
                return@setOnClickListener
            }
            val phone = binding!!.etPhone.text.toString()
            val pwd = binding!!.etPwd.text.toString()
            if (phone.isEmpty() || pwd.isEmpty()) {
                showToast("请输入账号和密码")
                return@setOnClickListener
            }

            model.pwdLogin(phone, pwd)
        }
        // The type click setup only runs when the host is LoginActivity; any other host skips it.
        val activity = activity as? LoginActivity
        activity?.run {
            binding!!.layoutLogin.setupTypeClickListener(this)
        }
        binding!!.ivBack.setOnClickListener {
            // When nothing can be popped, the whole activity is closed instead.
            if (!findNavController().popBackStack()) {
                this@PwdLoginFragment.activity?.finish()
            }
        }

        // Applies the current values at once, then observes. Because the same observer objects are
        // reused with the same owner, repeated onResume calls do not register duplicates.
        toggleCheckedState(model.protocolCheckedData.value!!)
        togglePwd(model.pwdShowToggleData.value!!)
        model.protocolCheckedData.observe(this, checkedObserver)
        model.pwdShowToggleData.observe(this, togglePwdObserver)

        // A null flag is passed on as false.
        binding!!.layoutLogin.showQuickLogin(model.verificationEnabledData.value ?: false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
