// Stand-in for Play Core tasks' Task implementation under R8's name a9.m_2 (a = its lock, e = its exception).
package a9;

public final class m_2 {
    public final Object a = new Object();
    public Exception e;
}
