/*
 * Shows a fixed set of five news entries in the list view `gv` and opens a detail screen for
 * whichever entry is tapped. `init` builds the entries in code from literal strings, then hands
 * them to an anonymous `BaseReAdapter` that inflates a `NewsItemsBinding` per row. For each row,
 * `setData` copies one `NewsData` into that row's views and attaches a click handler. The handler
 * passes the whole entry to `Xq2Activity` under the key "data".
 */
package com.drasario.wyjh.Fragment

import android.content.Intent
import com.drasario.wyjh.Bean.NewsData
import com.drasario.wyjh.Tools.BaseFragment
import com.drasario.wyjh.Tools.BaseReAdapter
import com.drasario.wyjh.Tools.loadImg
import com.drasario.wyjh.Xq2Activity
import com.drasario.wyjh.databinding.Fragment2Binding
import com.drasario.wyjh.databinding.NewsItemsBinding

/**
 * The constructor lambda tells `BaseFragment` how to inflate this screen's binding from a
 * `LayoutInflater`.
 */
class Fragment2 : BaseFragment<Fragment2Binding>({ layoutInflater -> Fragment2Binding.inflate(layoutInflater) }) {
    override fun init() {
        // The entries are literals, so nothing is fetched or cached, and each call to `init`
        // builds the same five entries again.
        val list = arrayListOf(
            NewsData("https://img0.baidu.com/it/u=2555302505,745228738&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=766",
                "「微影创作室」：手机摄影构图技巧——用‘三分法’拍日常瞬间", "掌握基础构图法则，轻松拍出专业感照片：三分法 + 对比图示例。\n" +
                        "\n" +
                        "技巧要点：画面平衡、视觉引导线；\n" +
                        "适用人群：摄影新手 / 社交媒体创作者；\n" +
                        "推荐理由：简单易学，快速提升拍照水平。", "微影集盒", "2025-8-15 07:00"),
            NewsData("https://img1.baidu.com/it/u=3209288318,1060553406&fm=253&fmt=auto&app=138&f=JPEG?w=510&h=500",
                "「微影创作室」：15秒短视频剪辑教程——用剪映做‘卡点转场’", "零基础也能学会的视频剪辑技巧：剪映操作步骤 + 转场效果演示。\n" +
                        "\n" +
                        "制作流程：素材导入 → 卡点同步 → 添加转场；\n" +
                        "技巧提示：节奏把控、画面切换自然；\n" +
                        "推荐理由：快速上手，打造吸睛短视频。", "微影集盒", "2025-8-15 09:30"),
            NewsData("https://img2.baidu.com/it/u=4151619466,867850242&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1198",
                "「集盒收藏夹」：旅行照片分类整理方法", "高效管理照片资源：按城市/季节分类 + 电子相册模板分享。\n" +
                        "\n" +
                        "整理步骤：建立文件夹结构 → 批量命名 → 制作封面索引；\n" +
                        "工具推荐：Google Photos / 百度网盘；\n" +
                        "推荐理由：告别杂乱，轻松找回美好回忆。", "微影集盒", "2025-8-15 11:00"),
            NewsData("https://img0.baidu.com/it/u=1880036445,2932336282&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=535",
                "「集盒收藏夹」：老照片修复技巧——用APP还原旧时光", "让模糊记忆重焕清晰：修复工具使用指南 + 案例对比展示。\n" +
                        "\n" +
                        "修复流程：扫描原图 → 去噪处理 → 细节增强；\n" +
                        "软件推荐：Remini / 照片修复大师；\n" +
                        "推荐理由：保留珍贵回忆，操作简单高效。", "微影集盒", "2025-8-15 12:30"),
            NewsData("https://img0.baidu.com/it/u=834144749,4191963964&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=625",
                "「微影精选」：3位小众摄影师作品集推荐", "发现独特视角与创意灵感：构图/色彩借鉴 + 作品赏析。\n" +
                        "\n" +
                        "推荐摄影师：@城市角落 / @慢镜头日记 / @光影实验家；\n" +
                        "学习重点：色彩搭配、光影运用、故事表达；\n" +
                        "推荐理由：拓宽审美视野，激发创作灵感。", "微影集盒", "2025-8-15 16:00")
        )
        // `NewsItemsBinding::inflate` is the row factory, so `holder` in `setData` is a row
        // binding rather than a view holder.
        binding.gv.adapter = object : BaseReAdapter<NewsItemsBinding, NewsData>(list, NewsItemsBinding::inflate) {
            override fun setData(holder: NewsItemsBinding, data: NewsData, position: Int) {
                holder.image.loadImg(data.url)
                holder.title.text = data.title
                holder.body.text = data.body
                holder.name.text = data.name
                holder.time.text = data.time

                // The listener is replaced on every bind and captures that bind's `data`, so a
                // reused row opens the entry it currently shows.
                holder.main.setOnClickListener {
                    requireActivity().startActivity(Intent(requireActivity(), Xq2Activity::class.java).apply {
                        // This line compiles only if `NewsData` fits one of the typed `putExtra`
                        // overloads, such as `Parcelable` or `Serializable`, and `Xq2Activity`
                        // must read it back under the same "data" key.
                        putExtra("data", data)
                    })
                }

            }
        }
    }

}
