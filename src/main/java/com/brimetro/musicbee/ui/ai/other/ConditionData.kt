/*
 * Builds, once, a shared lookup table of five option lists, keyed 0 to 4, where each list maps a
 * display label to the integer code stored for it. Each inner map is built as a local, attached
 * under its index, and the whole table becomes the value of the `run` block. Codes are unique
 * within each list but repeat across lists, so a code means something only together with its list
 * index. A label that is not present gives null on lookup.
 */
package com.brimetro.musicbee.ui.ai.other

/**
 * The table and its inner maps are mutable and top-level, so any change a caller makes is seen by
 * every other reader.
 */
val body: MutableMap<Int, MutableMap<String, Int>> = run {
        val allData: MutableMap<Int, MutableMap<String, Int>> = mutableMapOf()
        // `mutableMapOf` keeps insertion order, so iterating a list returns labels in the order
        // written here.
        val genreData = mutableMapOf(
            "随机" to 0,
            "流行" to 1,
            "摇滚" to 2,
            "嘻哈" to 3,
            "电子" to 4,
            "古典" to 5,
            "乡村" to 6,
            "爵士" to 7,
            "蓝调" to 8,
            "拉丁" to 9,
            "城市（如R&B、咖啡馆音乐等）" to 10,
            "金属" to 11,
            "原声" to 12,
            "古风" to 13,
            "民谣" to 14,
            "舞曲" to 15,
            "实验" to 16
        )
        allData[0] = genreData
        val moodData = mutableMapOf(
            "随机" to 0,
            "快乐/愉快" to 1,
            "激动/兴奋" to 2,
            "浪漫/爱情" to 3,
            "伤感/悲伤" to 4,
            "平静/宁静" to 5,
            "冒险/刺激" to 6,
            "怀旧/回忆" to 7,
            "希望/梦想" to 8,
            "幽默/喜剧" to 9,
            "愤怒/愤慨" to 10,
            "温暖/安心" to 11,
            "感激/感恩" to 12,
            "忧郁/沮丧" to 13,
            "幸福/满足" to 14,
            "焦虑/紧张" to 15,
            "深情/深思" to 16,
            "希望/憧憬" to 17,
            "混乱/困惑" to 18,
            "惊奇/惊讶" to 19,
            "坚强/鼓舞" to 20

        )
        allData[1] = moodData
        // Codes here do not follow listing order: iteration yields 0, 18, 19, 1, 2, and so on. A
        // label's position in the list is therefore not its code.
        val themeData = mutableMapOf(
            "随机" to 0,
            "爱情/失恋" to 18,
            "成长/青春" to 19,
            "自由/独立" to 1,
            "冒险/探索" to 2,
            "环保/自然" to 3,
            "勇气/坚持" to 4,
            "反叛/反抗" to 5,
            "和平/团结" to 6,
            "幻想/科幻" to 7,
            "友情/友爱" to 8,
            "失业/生存" to 9,
            "城市生活" to 10,
            "文化/传统" to 11,
            "勉励/励志" to 12,
            "冥想/放松" to 13,
            "神秘/神话" to 14,
            "科技/未来" to 15,
            "动物/自然界" to 16,
            "时间/时光" to 17
        )
        allData[2] = themeData
        val rhymeData = mutableMapOf(
            "不限" to 0,
            "单押随机选择韵脚" to 1,
            "双押随机选择韵脚" to 2,
            "a,ya,wa:啊，呀，哇" to 3,
            "ai,wai:爱，外" to 4,
            "an,wan,yang,wang,shang:安，晚，漾，忘，上" to 5,
            "ne,ye:呢，夜" to 6,
            "mei,wei:美，味" to 7,
            "meng,weng,zhong,yong:梦，翁，中，用" to 8,
            "zhen,en,wen:真，嗯，吻" to 9,
            "yi,yu:衣，雨" to 10,
            "yan,yuan:眼，远" to 11,
            "ying,yin:影，音" to 12,
            "shou,you:手，有" to 13,
            "o,wo:喔，我" to 14,
            "lu:路" to 15,
            "yue:月" to 16
        )
        allData[3] = rhymeData
        // This list has no entry with code 0 and starts at 1, unlike the other four lists.
        val partData = mutableMapOf(
            "Verse/主歌" to 1,
            "Pre-Chorus/预副歌" to 2,
            "Chorus/副歌" to 3,
            "Bridge/桥段" to 4
        )
        allData[4] = partData
        allData
    }
