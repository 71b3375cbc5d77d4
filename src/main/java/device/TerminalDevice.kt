package device

import com.model.ixvaza.model.reader.ReaderModel
import java.io.Serializable

class TerminalDevice(val serial: String,
                     batteryCharge: Double,
                     val model: ReaderModel,
                     val posId: String,
                     val supportsEmv: Boolean,
                     val supportsNfc: Boolean,
                     val firmwareVersion: String? = null,
                     val hardwareVersion: String? = null) : Serializable {

  /**
   * Battery charge as a percentage. Values in (0, 1] are taken as a fraction and converted to a percentage.
   */
  val batteryPercent: Double = if (isValidChargeFraction(batteryCharge)) {
    batteryCharge * 100
  } else {
    batteryCharge
  }

  /**
   * Zero and negatives fail this check and are kept as they are, so 0.0 stays 0.0 and 1.5 stays
   * 1.5, while 0.5 becomes 50.0.
   */
  private fun isValidChargeFraction(value: Double) = (value > 0 && value <= 1)
}
