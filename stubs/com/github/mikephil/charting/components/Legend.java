// Stand-in for MPAndroidChart's Legend, which no registry here serves: the charts here draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
