/*
 * Builds a hard-coded list of six NewsData items and hands it to a BaseReAdapter on the binding's
 * gv. For each item, the adapter's setData hook fills the row's title, body, name and time views.
 * Tapping a row starts XqActivity with that whole item under the "data" extra. Nothing is loaded
 * from storage or network, so each call to init rebuilds the same list.
 */
package com.drasario.wyjh.Fragment

import android.content.Intent

import com.drasario.wyjh.Bean.NewsData
import com.drasario.wyjh.Tools.BaseFragment
import com.drasario.wyjh.Tools.BaseReAdapter
import com.drasario.wyjh.XqActivity
import com.drasario.wyjh.databinding.Fragment1Binding
import com.drasario.wyjh.databinding.NewsItemBinding

/**
 * The inflate function reference goes to BaseFragment's constructor, so this class never inflates
 * its own layout.
 */
class Fragment1 : BaseFragment<Fragment1Binding>(Fragment1Binding::inflate) {

    override fun init() {
        // Items appear in the order written. Body texts carry their own line breaks and "- "
        // lines, so they are shown as stored. The url field is never read in this file.
        val list = arrayListOf(
            NewsData("", "「微影创作室」：手机摄影技巧——用‘三分法’拍日常瞬间（附对比图）", "即使是随手拍，也能拍出电影感大片！掌握基础构图法则，让每一张照片都更有故事。\n\n"
                    + " 拍摄要点：\n"
                    + "- 构图原则：将画面横向三等分、纵向三等分，交汇点放置主体 \n"
                    + "- 光线运用：顺光拍摄人物更柔和，侧光增强立体感 \n"
                    + "- 色彩搭配：注意背景与主体颜色协调，避免杂乱干扰 \n\n"
                    + " 实践提示：每天练习一个构图法，一周后拍照水平显著提升", "微影创作室", "2025-8-15 12:00"),
            NewsData("", "「微影创作室」：短视频制作——15秒‘卡点转场’速成教程（3步上手）", "不会剪辑？只需3步即可做出节奏感满满的短视频转场效果。\n\n"
                    + " 制作流程：\n"
                    + "- 准备素材：选取统一风格视频片段，保证视觉连贯性 \n"
                    + "- 添加转场：使用剪映中的“闪黑/缩放/旋转”特效实现流畅切换 \n"
                    + "- 配合音乐：选择节拍明显的BGM，并调整转场时机对齐鼓点 \n\n"
                    + " 小贴士：初学者可先模仿热门视频结构，逐步加入个人创意", "微影创作室", "2025-8-15 12:10"),
            NewsData("", "「集盒收藏夹」：旅行照片管理术——按城市&季节建立专属‘微影集’", "告别手机相册里的混乱存储，科学归类才能快速找回美好回忆。\n\n"
                    + " 整理方法：\n"
                    + "- 分类标准：按照地点+时间维度命名文件夹（如“2025春·杭州西湖”） \n"
                    + "- 电子模板：提供统一封面样式与排版格式，便于展示和打印 \n"
                    + "- 备份策略：定期上传云端并导出关键照片保存至硬盘 \n\n"
                    + " 管理收益：查找效率提高90%，重要时刻永不丢失", "集盒收藏夹", "2025-8-15 12:20"),
            NewsData("", "「集盒收藏夹」：创意灵感推荐——3位小众摄影师的手机作品集赏析", "拓宽审美视野，从别人的作品中汲取创作养分。\n\n"
                    + " 推荐名单：\n"
                    + "- @林深见鹿：擅长极简构图与留白艺术，适合学习“少即是多”的理念 \n"
                    + "- @午后南风：偏爱复古色调与胶片质感，教你如何调出高级感色彩 \n"
                    + "- @云游记：专注街头纪实摄影，捕捉真实生活中的戏剧瞬间 \n\n"
                    + " 学习建议：关注他们的社交媒体账号，观察其拍摄思路演变过程", "集盒收藏夹", "2025-8-15 12:30"),
            NewsData("", "「微影创作室」：影像工具推荐——3款免费修图软件功能全解析", "专业级后期不用贵！这3款App足够满足日常精修需求。\n\n"
                    + " 工具测评：\n"
                    + "- Snapseed：谷歌出品，功能全面且易操作，特别适合新手入门 \n"
                    + "- 醒图：国产良心应用，一键美颜+滤镜组合深受女生喜爱 \n"
                    + "- 泼辣修图：支持图层混合与曲线调色，媲美PC端专业软件 \n\n"
                    + " 使用技巧：根据用途选择合适工具，熟练掌握1~2款即可应对大部分场景", "微影创作室", "2025-8-15 12:40"),
            NewsData("", "「集盒收藏夹」：老照片修复术——用AI还原模糊旧照的操作指南", "破损的老照片也能焕发新生！跟着步骤一步步复原珍贵记忆。\n\n"
                    + " 修复流程：\n"
                    + "- 清晰化处理：导入Remini等AI修复工具，自动增强画质细节 \n"
                    + "- 上色修复：借助Colorize.cc为黑白图像添加自然色彩 \n"
                    + "- 局部优化：手动修补残缺区域，使整体画面趋于完整一致 \n\n"
                    + " 注意事项：原始分辨率越高修复效果越好，推荐扫描原件后再处理", "集盒收藏夹", "2025-8-15 12:50"))
        // The anonymous subclass receives both the data list and the row inflater, so every row
        // uses the NewsItemBinding layout.
        binding.gv.adapter = object : BaseReAdapter<NewsItemBinding ,NewsData>(list,NewsItemBinding::inflate){
            // Each call overwrites all four text views and the click listener, so no row keeps
            // values from an earlier call for another item. The position argument is unused.
            override fun setData(
                holder: NewsItemBinding,
                data: NewsData,
                position: Int
            ) {
                holder.title.text = data.title
                holder.body.text = data.body
                holder.name.text = data.name
                holder.time.text = data.time
                holder.main.setOnClickListener {
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    // putExtra accepts the item only because NewsData is Serializable, and
                    // XqActivity must read it back under the same "data" key.
                    requireActivity().startActivity(Intent(requireActivity(),XqActivity::class.java).putExtra("data",data))
                }
            }

        }
    }

}
