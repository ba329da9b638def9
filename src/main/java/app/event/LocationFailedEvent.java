package app.event;

// 定位失败时发送的事件
public class LocationFailedEvent {}
