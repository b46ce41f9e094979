package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.zoontek.rnbootsplash.RNBootSplashPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The package list that React Native's autolinking writes for this app: React Native's own
 * package and one for each native library, in a list that the app may add to.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new RNBootSplashPackage()
    ));
  }
}
