package com.intellij.ide.a;

import java.util.Date;

public interface r extends q {
	Date a();
}
