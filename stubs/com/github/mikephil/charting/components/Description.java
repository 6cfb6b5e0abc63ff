// Stand-in for MPAndroidChart's Description, which no registry here serves: the charts here draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
