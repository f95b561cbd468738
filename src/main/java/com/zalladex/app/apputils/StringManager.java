/*
 * Holds the app's user-facing Chinese text and a few code values as constants on one interface.
 * Every field is implicitly public, static and final, so each one is a compile-time constant read
 * by name, and the interface has no methods or state. Many values come in pairs or numbered
 * series: voice codes sit beside their display labels, and indexed series cover scenes, foods,
 * skills, gifts, growth stages and clothes.
 */
package com.zalladex.app.apputils;

public interface StringManager {

    String ERROR_NO_NETWORK = "网络好像有些问题呢~我听不到你说什么~";
    String ROBOT_NAME = "小葵";
    String USER_NAME = "主人";


    //对话为空
    String MESSAGE_NULL = "输入消息不能为空~";
    /**
     * Each voice code has a matching _STR label, e.g. VOICE_VIXM "vixm" pairs with VOICE_VIXM_STR,
     * the Cantonese label. VOICE_VIXY and VOICE_XIAOYAN have their labels further down, so pair
     * them by name, not by position.
     */
    String VOICE_NONE = "none";
    String VOICE_VINN = "vinn";
    String VOICE_VINN_STR = "童声";
    String VOICE_VIXL = "vixl";
    String VOICE_VIXL_STR = "台湾话";
    String VOICE_VIXM = "vixm";
    String VOICE_VIXM_STR = "粤语";
    String VOICE_VIXQ = "vixq";
    String VOICE_VIXQ_STR = "普通话3";
    String VOICE_VIXR = "vixr";
    String VOICE_VIXR_STR = "四川话";
    String VOICE_VIXY = "vixy";
    String VOICE_VIXYING = "vixying";
    String VOICE_VIXYING_STR = "陕西话";
    String VOICE_VIXYUN = "vixyun";
    String VOICE_VIXYUN_STR = "东北话";
    String VOICE_XIAOYAN = "xiaoyan";
    String VOICE_VIXY_STR = "普通话2";
    String VOICE_XIAOYAN_STR = "普通话1";
    String VOICE_NONE_STR = "聊天无语音回复";

    /**
     * Three alternative replies, numbered 00 to 02, all saying the robot cannot answer.
     */
    String WORDS_NO_ANSWER_00 = "我不明白你在说什么~我什么都不记得了~";
    String WORDS_NO_ANSWER_01 = "我们聊点别的吧~";
    String WORDS_NO_ANSWER_02 = "我不知道该怎么回答你~你教教我吧！";
    String BUY_SUCCESS="购买成功";


    //语音提示
    String VOICE_TIPS = "提示：该语音只适用于聊天时回复，声音会有些机器化，敬请谅解，今后我们会想办法改进，如果您不喜欢可以选择无语音回复关闭声音。";

    
    String EXPRESSION = "表情：";
    String EXPRESSION_NORMAL = "普通";
    String EXPRESSION_HAPPY = "开心";
    String EXPRESSION_UNHAPPY = "不开心";



    String PLAY_HALF = "视频未播放完成，无法获取奖励~";


    /**
     * TIPS1 ends and TIPS2 begins mid-sentence, so the message reads correctly only when another
     * string sits between the two.
     */
    String GO_TO_NEXT_PERIOD_TIPS1 = "恭喜！您的";
    String GO_TO_NEXT_PERIOD_TIPS2 = "又成长了！";

    String SUBMIT_ING = "正在提交";

    String NO_NET = "网络未连接";

    String TIPS_TITLE = "提示";

    //玩耍场景标题
    String BG_00 = "卧室";
    String BG_01 = "厨房";
    String BG_02 = "游乐场";
    String BG_03 = "樱花林";
    String BG_04 = "游泳馆";
    String BG_05 = "海滩";
    //拥有图片按钮字段
    String USING = "使用中";
    String USE = "使用";
    String USED = "已用完";
    String DISABLED = "不可用";

    String CURRENT_GROW_TIPS = "当前成长度为";
    String NEXT_GROW_TIPS = "距离下一阶段还需";
    //金币
    String GOLD = "金币";

    String NO_VIDEO = "今天没有视频，明天再来吧~";

    String VIDEO_ERROR = "您的设备不支持该视频播放~";

    String PLAY_ERROR = "播放失败~";

    String SP_REWARD = "看视频奖励";

    String VIDEO_FINISH = "今天的视频都播完了，明天再来吧~";

    String VIEW = "观看";
    String VIDEO_GOLD = "15秒奖100金币";

    String IMEI = "1986533702213354";
    /**
     * FOOD_NAME_nn and FOOD_EXPLAIN_nn share suffixes, e.g. 00 pairs the cake with 05:00 ~ 09:00.
     * The six windows join end to end with no gap, running from 05:00 to 23:00.
     */
    String FOOD_NAME_00 = "蛋糕";
    String FOOD_NAME_01 = "果汁";
    String FOOD_NAME_02 = "牛排";
    String FOOD_NAME_03 = "咖啡";
    String FOOD_NAME_04 = "薯片";
    String FOOD_NAME_05 = "牛奶";

    String FOOD_EXPLAIN_00 = "05:00 ~ 09:00";
    String FOOD_EXPLAIN_01 = "09:00 ~ 11:00";
    String FOOD_EXPLAIN_02 = "11:00 ~ 13:00";
    String FOOD_EXPLAIN_03 = "13:00 ~ 16:00";
    String FOOD_EXPLAIN_04 = "16:00 ~ 21:00";
    String FOOD_EXPLAIN_05 = "21:00 ~ 23:00";

    String SKILL_EXPLAIN_00 = "自我介绍";
    String SKILL_EXPLAIN_01 = "萌萌哒";
    String SKILL_EXPLAIN_02 = "心灵鸡汤";
    String SKILL_EXPLAIN_03 = "打劫";
    String SKILL_EXPLAIN_04 = "门前大桥下";
    String SKILL_EXPLAIN_05 = "暖心";

    /**
     * There are nine gift entries, 00 to 08, and only 08 is a video reward rather than a daily
     * gift.
     */
    String PRESENT_00 = "每日登录礼包";
    String PRESENT_01 = "每日喂食礼包";
    String PRESENT_02 = "每日教学礼包";
    String PRESENT_03 = "每日聊天礼包";
    String PRESENT_04 = "每日换装礼包";
    String PRESENT_05 = "每日换场景礼包";
    String PRESENT_06 = "每日触碰礼包";
    String PRESENT_07 = "每日才艺礼包";
    String PRESENT_08 = "看视频得金币";

    /**
     * Both strings end in "+", so a number follows them, e.g. "金币+" then 100.
     */
    String GOLD_PLUS = "金币+";
    String GROW_PLUS = "成长度+";


    String CP_REWARD = "弹广告奖励";
    String CP_CLICK = "点击广告奖励";

    String SUBMIT = "确定";
    String CANCEL = "取消";
    String BUY = "购买";
    String DRAW = "领取";
    String DRAWED = "已领取";
    String NOT_FINISH = "未完成";

    String GOLD_TIPS = "您的当前金币为：";
    String GROW_TIPS = "个成长度";
    String BUY_TIPS = "您确定要购买吗？";
    String GOLD_COST = "购买需";
    String RECHARGE_TIPS = "您的金币值不足~";
    String GET_GOLD = "恭喜您获得了";
    String GET_IN = "进入";


    /**
     * Stages 0 to 2 correspond in order to CLOTHES_EXPLAIN_00 to 02, which say the item is usable
     * at the child, girl or adult stage.
     */
    String GROW_PERIOD_0 = "幼年阶段";
    String GROW_PERIOD_1 = "少女阶段";
    String GROW_PERIOD_2 = "成年阶段";
    String INCLUDE = "内含";



    String TASK_REWARD = "完成任务奖励";
    String GOLD_NEED="使用消耗";
    /**
     * The explicit public static changes nothing here, because interface fields are final anyway,
     * so code that assigns ANSWER or QUESTION will not compile.
     */
    public static String  ANSWER="答句：";
    public static String QUESTION="问句：";

    String TASK_NOT_FINISH="您还没有完成相应的任务哦~";

    String QUESTION_NULL="请输入要查找的问句~";

    String SUBMIT_SUCCESS="提交成功";

    String DELETE_SUCCESS="删除成功";

    String DELETE_FAIL="删除失败";

    String SUBMIT_FAIL="提交失败";

    String SET_SUCCESS="设置成功";

    String QUESTION_ANSWER_MORE="问句和答句每个都不能超过50个字哦~";
    String QUESTION_ANSWER_NULL="问句和答句都不能为空哦~";

    String MEMORY_LOADING="记忆加载中...";

    String DELETE_ING="删除中...";

    String CLOTHES_EXPLAIN_00="幼年阶段可使用";
    String CLOTHES_EXPLAIN_01="少女阶段可使用";
    String CLOTHES_EXPLAIN_02="成年阶段可使用";




}
