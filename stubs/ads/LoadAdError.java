// Stand-in for the ads SDK's load error. The stand-in's loads always succeed, so none is made.
package ads;

public class LoadAdError {
}
