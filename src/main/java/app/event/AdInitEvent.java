package app.event;

// 广告 SDK 初始化完成后发送的事件（AdSdkInitializer 发送，MainActivity 接收）
public class AdInitEvent {}
