// $Descr$

#ifndef $NOMBRE$_H
#define $NOMBRE$_H

#include <QFrame>
#include "ui_$nombre$.h"

class $Nombre$ : public QFrame
{
	Q_OBJECT

public:
	explicit $Nombre$(QWidget *parent = 0);

private:
	Ui::$Nombre$ ui;
};

#endif // $NOMBRE$_H
