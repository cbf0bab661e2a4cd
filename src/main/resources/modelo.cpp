// $Descr$

#include "$Nombre$.h"

$Nombre$::$Nombre$(QWidget *parent) :
	QFrame(parent)
{
	ui.setupUi(this);
}
