package app.event;

// 应用内通用事件，不带数据（WeatherMainFragment 注册）
public class AppEvent {}
