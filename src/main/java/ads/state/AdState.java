package ads.state;

/**
 * This is the mutable per-slot state, kept in AdStateStore and keyed by slot type.
 */
public class AdState {

    // 0 未初始化；1 正在加载中；2 加载成功；3 加载失败；
    public int state;
}
