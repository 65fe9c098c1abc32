/*
 * Drives a small settings screen with four parts. `button1` opens a feedback dialog. `hc` shows a
 * random size label. `button2` confirms and then simulates clearing that size. `button3` opens
 * `WebViewActivity` with a title and `App.URL`. Both dialogs show a loading message, then wait on
 * the shared `handler` before closing and showing a toast.
 */
package com.drasario.wyjh.Fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.drasario.wyjh.Tools.App
import com.drasario.wyjh.Tools.BaseFragment
import com.drasario.wyjh.Tools.handler
import com.drasario.wyjh.Tools.toast
import com.drasario.wyjh.WebViewActivity
import com.drasario.wyjh.databinding.Fragment3Binding
import com.drasario.wyjh.databinding.MessageShowDialogBinding
import com.drasario.wyjh.databinding.ShowDialogBinding
import kotlin.random.Random

class Fragment3 : BaseFragment<Fragment3Binding>({ layoutInflater -> Fragment3Binding.inflate(layoutInflater) }) {
    override fun init() {
        binding.apply {
            button1.setOnClickListener {
               showDialog()
            }
            // The label is random, not measured. For example, `nextInt` returning 23 shows "23KB",
            // and it changes each time `init` runs.
            hc.text = "${generateRandomNumber()}KB"
            button2.setOnClickListener {
                val confirmBinding = MessageShowDialogBinding.inflate(layoutInflater)
                // `show()` returns the `AlertDialog`, so `window` is non-null by the time `apply`
                // runs. The transparent background lets the inflated layout draw its own shape.
                AlertDialog.Builder(requireActivity()).setView(confirmBinding.root).show().apply {
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    confirmBinding.bodyTv.text = "确定要清理缓存吗?"
                    confirmBinding.falseTv.setOnClickListener {
                        dismiss()
                    }
                    confirmBinding.trueTv.setOnClickListener {
                        showLoadingMsg("清理中...")
                        // Inside `apply`, a bare `dismiss()` resolves to the dialog, so the
                        // confirm box closes at once while the loading message stays up.
                        dismiss()
                        handler.postDelayed({
                            hc.text = "0KB"
                            // The `this@Fragment3` label picks the fragment's `dismiss` rather
                            // than the dialog's. After 1000 ms, `hc` reads "0KB".
                            this@Fragment3.dismiss()
                            toast("清理完成")
                        },1000)
                    }
                     }
            }
            button3.setOnClickListener {
                requireActivity().startActivity(Intent(requireActivity(),WebViewActivity::class.java).apply {
                    // `putExtra` returns the `Intent`, which is what allows the "title" and "url"
                    // extras to be chained.
                    putExtra("title","隐私政策").putExtra("url", App.URL)
                })
            }
        }
    }
    private fun generateRandomNumber(): Int {
        // The upper bound is exclusive, so results range from 10 to 47.
        return Random.nextInt(10, 48)
    }
    private fun showDialog(){
        val feedbackBinding = ShowDialogBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireActivity()).setView(feedbackBinding.root).show().apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            feedbackBinding.button.setOnClickListener {
                // `isEmpty` rejects only zero-length text, so input made only of spaces passes,
                // and the text is not used beyond this check.
                if (feedbackBinding.body.text.toString().isEmpty()){
                    toast("反馈内容不能为空")
                    return@setOnClickListener
                }
                showLoadingMsg()
                handler.postDelayed({
                    // After 1500 ms, the fragment's `dismiss` runs first, then the toast appears,
                    // then the feedback dialog closes.
                    this@Fragment3.dismiss()
                    toast("反馈成功")
                    dismiss()
                },1500)

            }
        }
    }

}
