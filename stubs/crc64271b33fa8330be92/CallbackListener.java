// Stand-in for the Xamarin-generated base class crc64271b33fa8330be92.CallbackListener: a plain
// class with the no-argument constructor its peer subclass calls.
package crc64271b33fa8330be92;

public class CallbackListener {
}
