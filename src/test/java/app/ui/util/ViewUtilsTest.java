package app.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shell helper of ViewUtils on output that comes in parts, or is larger than a pipe's buffer. */
public class ViewUtilsTest {

    @Test(timeout = 20000)
    public void aShellCommandReturnsAllOfItsOutput() {
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 30000; i++) expected.append(i).append('\n');
        assertEquals(expected.toString(), ViewUtils.execShellCommand("seq 1 30000; seq 1 30000 >&2"));
        assertEquals("a\nb\n", ViewUtils.execShellCommand("echo a; sleep 0.2; echo b"));
    }
}
