/*
 * Builds, once when the class loads, fixed Chinese diagnostic texts for event-tracking errors,
 * page start/end pairing errors and the current send policy, and exposes each one as a public
 * constant. Most texts put a short title before a "|" and advice after it. Each text ends with a
 * string fetched from StringTable by a key that is shared within its group.
 */
package analytics.core;

import analytics.common.strings.StringTable;

public class AnalyticsMessages {

    /**
     * Event validation messages cover several cases: an event ID or map key that clashes with
     * reserved words, and a null, empty or over-128-character ID. They also cover an empty
     * attribute map, an illegal key, a null value, and a string value longer than 256 characters.
     */
    public static final String eventIdConflictMessage;
    public static final String eventKeyConflictMessage;
    public static final String eventIdInvalidMessage;
    public static final String eventParamsEmptyMessage;
    public static final String eventKeyIllegalMessage;
    public static final String eventValueNullMessage;
    public static final String eventValueTooLongMessage;
    /**
     * Page tracking messages require onPageStart and then onPageEnd, in matching pairs, for every
     * page. The @ sits where the page appears in the wording.
     */
    public static final String pageMismatchMessage;
    public static final String pageMissingStartMessage;

    /**
     * There is one send policy message per policy: on start, interval, integration test without
     * debug mode, integration test, and near-real-time. The interval and near-real-time texts have
     * an @ in the seconds position.
     */
    public static final String sendOnStartPolicyMessage;
    public static final String sendIntervalPolicyMessage;
    public static final String sendDebugPolicyMessage;
    public static final String sendTestPolicyMessage;
    public static final String sendRealtimePolicyMessage;

    static {
        StringTable.get("66946");
        // All seven event messages end with the text returned for key 66946.
        eventIdConflictMessage = "事件ID和保留字冲突|" + "onEvent接口传入的事件ID不能和保留字冲突。详见问题链接 " + StringTable.get("66946");
        StringTable.get("66946");
        StringTable.get("66946");
        eventKeyConflictMessage = "事件属性集合map中key值和保留字冲突|" + "事件属性集合map中key值不能和保留字冲突。详见问题链接 " + StringTable.get("66946");
        eventIdInvalidMessage = "事件ID为null或者长度超过限制|" + "事件ID不能为null、空串，且长度不能超过128个字符。详见问题链接 " + StringTable.get("66946");
        eventParamsEmptyMessage = "事件属性集合参数为空或者事件属性集合map没有加入K-V值|" + "事件属性集合参数map必须添加K-V值。详见问题链接 " + StringTable.get("66946");
        eventKeyIllegalMessage = "事件属性集合map中key非法|" + "事件属性集合参数map中key不能为非法的。详见问题链接 " + StringTable.get("66946");
        eventValueNullMessage = "事件属性集合map中value为null|" + "事件属性集合参数map中value不能为null。详见问题链接 " + StringTable.get("66946");
        eventValueTooLongMessage = "事件属性集合map中value长度超过限制|" + "事件属性集合参数map中value如果为字符串时，其长度不能超过256个字符。详见问题链接 " + StringTable.get("66946");
        StringTable.get("66946");
        StringTable.get("66946");
        StringTable.get("66946");
        StringTable.get("66948");
        StringTable.get("66948");
        StringTable.get("66948");
        StringTable.get("66948");
        StringTable.get("66948");
        StringTable.get("66948");
        StringTable.get("66951");
        StringTable.get("66951");
        StringTable.get("66951");
        StringTable.get("66971");
        StringTable.get("66971");
        StringTable.get("66971");
        StringTable.get("66975");
        StringTable.get("66975");
        // Both page messages end with the text returned for key 66975.
        pageMismatchMessage = "对于页面@，onPageStart和onPageEnd调用对的参数不一致。|" + "对于同一个页面，请先调用onPageStart，再调用onPageEnd。详见链接 " + StringTable.get("66975");
        StringTable.get("66975");
        pageMissingStartMessage = "对于页面@，请检查是否遗漏onPageStart接口调用。|" + "对于任意一个页面，必须依序成对调用onPageStart以及onPageEnd，不能有遗漏。详见链接 " + StringTable.get("66975");

        // The five policy messages end with the text for key 66976. Only the debug-mode text has a
        // "|" separator.
        sendOnStartPolicyMessage = "当前发送策略为：启动时发送。详见链接 " + StringTable.get("66976");
        sendIntervalPolicyMessage = "当前发送策略为: 间隔发送。间隔时间为：@秒。详见链接 " + StringTable.get("66976");
        // States that the backend setting has no effect until the SDK is switched into debug mode
        // through its logging switch.
        sendDebugPolicyMessage = "当前发送策略为: 集成测试。但是SDK未切换到调试模式，所以后台设置未生效。|" + "如想切换到集成测试发送策略，请调用UMConfigure.setLogEnabled(true)将SDK切换到调试模式。详见链接 " + StringTable.get("66976");
        sendTestPolicyMessage = "当前发送策略为：集成测试。详见链接 " + StringTable.get("66976");
        sendRealtimePolicyMessage = "当前发送策略为: 准实时发送。间隔时间为：@秒。详见链接 " + StringTable.get("66976");
        StringTable.get("66978");
        StringTable.get("66978");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67310");
        StringTable.get("67311");
        StringTable.get("67311");
        StringTable.get("67312");
        StringTable.get("67312");
        StringTable.get("67313");
        StringTable.get("67316");
        StringTable.get("67318");
        StringTable.get("67318");
        StringTable.get("67319");
        StringTable.get("67319");
        StringTable.get("67320");
        StringTable.get("67320");
        StringTable.get("67321");
        StringTable.get("67322");
    }
}
