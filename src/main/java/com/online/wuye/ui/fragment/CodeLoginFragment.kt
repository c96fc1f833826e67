/*
 * Runs quick login with a phone number and an SMS code, using a LoginViewModel shared with the
 * host activity. onResume wires the views and the observers. The protocol checkbox flips a shared
 * LiveData flag that redraws its icon. The get-code button checks the phone number and then the
 * agreement before requesting a code. A successful request starts a countdown whose ticks set the
 * button label. The login button checks the agreement and that both fields are filled before
 * calling codeLogin.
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
import com.online.wuye.R
import com.online.wuye.UNCHECKED_LEVEL
import com.online.wuye.base.BaseFragment
import com.online.wuye.databinding.FragmentCodeLoginBinding
import com.online.wuye.ui.activity.LoginActivity
import com.online.wuye.util.VerificationUtil
import com.online.wuye.util.getCommonProtocol
import com.online.wuye.viewmodel.LoginViewModel

/**
 * @Dec 快速登录
 */
class CodeLoginFragment : BaseFragment() {

    private lateinit var binding: FragmentCodeLoginBinding

    /**
     * Scoped to the activity, so the agreement flag and the code state stay the same across the
     * fragments it hosts.
     */
    private val model: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCodeLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            val context = requireContext()
            tvProtocol.text = getCommonProtocol(context)
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvProtocol.highlightColor = Color.TRANSPARENT
            ivProtocol.setOnClickListener {
                // The !! requires protocolCheckedData to already hold a value, or the tap throws.
                model.protocolCheckedData.value = !model.protocolCheckedData.value!!
            }
            (activity as? LoginActivity)?.let { activity ->
                layoutLogin.setupTypeClickListener(activity)
            }
            ivBack.setOnClickListener {
                // Firstly，try to pop the back stack.
                if (findNavController().popBackStack())
                    return@setOnClickListener
                // Otherwise，finish the activity.
                activity?.finish()
            }
        }
        toggleCheckedState(model.protocolCheckedData.value!!)
        // The observers are kept in fields, so registering them again on each onResume with the
        // same owner is ignored by LiveData instead of adding duplicates.
        model.protocolCheckedData.observe(this, checkedObserver)
        // A verification flag that is not yet set is treated as false.
        binding.layoutLogin.showQuickLogin(model.verificationEnabledData.value ?: false)

        binding.btnGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (!VerificationUtil.isCorrectPhone(phone)) {
                showToast(getString(R.string.tel_verify_remind))
            } else if (model.protocolCheckedData.value != true) {
                showToast(getString(R.string.protocol_read_remind))
            } else {
                model.getSmsCode(phone)
            }
        }
        binding.btnLogin.setOnClickListener {
            if (model.protocolCheckedData.value != true){
                showToast("请阅读并同意示例科技用户协议以及隐私政策")
            }else{
                val phone = binding.etPhone.text.toString()
                val code = binding.etCode.text.toString()
                if (phone.isEmpty() || code.isEmpty()) {
                    showToast("请输入手机号和验证码")
                } else {
                    model.codeLogin(phone,code)
                }
            }

        }
        model.loginCodeData.observe(this, loginCodeCountObserver)
        model.getLoginCodeData.observe(this, getLoginCodeObserver)
    }

    /**
     * The observers are stored as fields so that each re-registration passes the same instance.
     */
    private var checkedObserver: Observer<Boolean> = Observer {
        toggleCheckedState(it)
    }

    /**
     * Null or 0 means the countdown is over and the button is reset. A value such as 45 shows
     * "45秒" and blocks taps until the count ends.
     */
    private var loginCodeCountObserver: Observer<Int?> = Observer { integer ->
        if (integer == null || integer == 0) {
            binding.btnGetCode.text = "获取验证码"
            binding.btnGetCode.isClickable = true
        } else {
            binding.btnGetCode.text = "${integer}秒"
            binding.btnGetCode.isClickable = false
        }
    }

    private var getLoginCodeObserver: Observer<Boolean> = Observer { boolean ->
        if (boolean) {
            // The countdown starts only after the code was sent successfully, so a failed request
            // leaves the button usable.
            model.getLoginCodeTimer()
            showToast("获取验证码成功")
        } else {
            showToast("获取验证码失败")
        }
    }

    private fun toggleCheckedState(checked: Boolean) {
        // Picks the checked or unchecked drawable by image level.
        binding.ivProtocol.setImageLevel(if (checked) CHECKED_LEVEL else UNCHECKED_LEVEL)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CodeLoginFragment {
            return CodeLoginFragment()
        }
    }
}
